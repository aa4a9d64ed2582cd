/*
 * Serializable bean holding a listing header's settings: an issue date, whether the listing is
 * ruled vertically and horizontally, and a free text. A panel writes to it and shows its values.
 */
package es.talrelor.util;

import java.io.Serializable;
import java.util.Date;

/**
 * Header data of the listings: date of issue, vertical and horizontal ruling and a text.
 */
public class Cabeceras implements Serializable {

    /**
     * Null until set; the setter keeps the given Date object itself.
     */
    private Date fechacabecera;
    /**
     * Both ruling flags start as false.
     */
    private boolean pautadovertical;
    private boolean pautadohorizontal;
    private String textolistado;

    public Date getFechacabecera() {
        return fechacabecera;
    }

    public void setFechacabecera(Date fechacabecera) {
        this.fechacabecera = fechacabecera;
    }

    public boolean isPautadovertical() {
        return pautadovertical;
    }

    public void setPautadovertical(boolean pautadovertical) {
        this.pautadovertical = pautadovertical;
    }

    public boolean isPautadohorizontal() {
        return pautadohorizontal;
    }

    public void setPautadohorizontal(boolean pautadohorizontal) {
        this.pautadohorizontal = pautadohorizontal;
    }

    public String getTextolistado() {
        return textolistado;
    }

    public void setTextolistado(String textolistado) {
        this.textolistado = textolistado;
    }
}

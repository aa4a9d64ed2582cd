/*
 * Embeddable address value mapped into the columns of whichever entity embeds it: street type and
 * name, number and its qualifiers, block through door, postal code, auxiliary text lines, phones,
 * country, municipality, province, coordinates, council codes and cadastral reference. Every field
 * starts from a non-null default (empty strings, zeros, fixed enum constants, fresh Telefonos and
 * Poblaciones objects), so a new address can be stored without setting anything. Enums are written
 * by constant name into short varchar columns, and the municipality is a lazy many-to-one link
 * whose target is cascaded on persist. Accessors read and write fields directly with no
 * validation.
 */
package es.talrelor.domicilio;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

@Embeddable
public class Domicilio implements Serializable{
  
  //Tipo calle
  @Enumerated(EnumType.STRING)
  @Column(columnDefinition="varchar(5)",updatable = true)
  private TipoVia tipoVia = TipoVia.CALLE;
  
  //dirección --calle
  @Column(columnDefinition="varchar(50)")
  private String via="";  
  
  // tipo de numero
  @Enumerated(EnumType.STRING)
  @Column(columnDefinition="varchar(5)",updatable = true)
  private TipoNumero tipoNumero = TipoNumero.NUM;

  // numero de la calle.
  @Column(columnDefinition="varchar(5)")
  private String numero="";

  //tipo cal Bis
  @Enumerated(EnumType.STRING)
  @Column(columnDefinition="varchar(5)",updatable = true)
  private TipoCal tipoCal = TipoCal.A;
  
  // bloque
  @Column(columnDefinition="varchar(2)")
  private String bloque="";
  
  // portal
  @Column(columnDefinition="varchar(2)")
  private String portal="";
  
  // escalera
  @Column(columnDefinition="varchar(2)")
  private String escalera="";

  // piso
  @Column(columnDefinition="varchar(2)")
  private String piso="";

  // puerta
  @Column(columnDefinition="varchar(2)")
  private String puerta="";
  
  // codigo postal
  @Column(columnDefinition="varchar(5)")
  private String codigoPostal="";

  //domicilio auxiliar
  @Column(columnDefinition="varchar(50)")
  private String domicilioauxiliar="";

  //localidad auxiliar
  @Column(columnDefinition="varchar(50)")
  private String localidadauxiliar="";
  
  /**
   * Has no mapping annotation, so how it is stored depends on how Telefonos itself is declared;
   * each new address gets its own instance.
   */
  private Telefonos telefonos = new Telefonos();
  
  //pais
  @Column(columnDefinition="varchar(50)")
  private String pais = "";

  //localidad
  @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
  private Poblaciones municipio = new Poblaciones(); 

  /**
   * Written under the explicit column name codProvincia as the constant's name, up to twelve
   * characters.
   */
  @Enumerated(EnumType.STRING)
  @Column(name = "codProvincia",updatable = true,columnDefinition="varchar(12)")
  private TipoProvincia codProvincia = TipoProvincia.C00;
  
  //Coordenada latitud
  private Double latitud = 0.0;

  //Coordenada longitud
  private Double longitud = 0.0;
  
  
  // campo CLASE –DIRECCIÓN AYUNTAMIENTO
  @Column(columnDefinition="varchar(1)")
  private String claseDireccionAyto = "";
  
  // campo COD_DIRECCIÓN AYUNTAMIENTO
  private Integer codDireccionAyto = 0;
  
  // campo COD_REFERENCIA_LOCAL AYUNTAMIENTO
  private Integer codLocalAyto = 0;

  // campo REFERENCIA CATASTRAL
  @Column(columnDefinition="varchar(20)")
  private String referenciaCatastral = "";

  
  

  public String getVia() {
    return via;
  }

  public void setVia(String via) {
    this.via = via;
  }

  public String getNumero() {
    return numero;
  }

  /**
   * No length check here; keeping the value within the five-character column is left to callers.
   */
  public void setNumero(String numero) {
    this.numero = numero;
  }

  public String getBloque() {
    return bloque;
  }

  /**
   * Bloque, portal, escalera, piso and puerta columns are each two characters wide, so a floor 12
   * fits but 123 does not; none of these setters checks.
   */
  public void setBloque(String bloque) {
    this.bloque = bloque;
  }

  public String getPortal() {
    return portal;
  }

  public void setPortal(String portal) {
    this.portal = portal;
  }

  public String getEscalera() {
    return escalera;
  }

  public void setEscalera(String escalera) {
    this.escalera = escalera;
  }

  public String getPiso() {
    return piso;
  }

  public void setPiso(String piso) {
    this.piso = piso;
  }

  public String getPuerta() {
    return puerta;
  }

  public void setPuerta(String puerta) {
    this.puerta = puerta;
  }

    /**
     * @return the domicilioauxiliar
     */
    public String getDomicilioauxiliar() {
        return domicilioauxiliar;
    }

    /**
     * @param domicilioauxiliar the domicilioauxiliar to set
     */
    public void setDomicilioauxiliar(String domicilioauxiliar) {
        this.domicilioauxiliar = domicilioauxiliar;
    }

    /**
     * @return the localidadauxiliar
     */
    public String getLocalidadauxiliar() {
        return localidadauxiliar;
    }

    /**
     * @param localidadauxiliar the localidadauxiliar to set
     */
    public void setLocalidadauxiliar(String localidadauxiliar) {
        this.localidadauxiliar = localidadauxiliar;
    }

  public TipoVia getTipoVia() {
    return tipoVia;
  }

  /**
   * Stored by name, so the constant's name must fit the five-character column, and renaming a
   * constant stops older rows from mapping back to it.
   */
  public void setTipoVia(TipoVia tipoVia) {
    this.tipoVia = tipoVia;
  }

  public TipoNumero getTipoNumero() {
    return tipoNumero;
  }

  public void setTipoNumero(TipoNumero tipoNumero) {
    this.tipoNumero = tipoNumero;
  }

  public TipoCal getTipoCal() {
    return tipoCal;
  }

  public void setTipoCal(TipoCal tipoCal) {
    this.tipoCal = tipoCal;
  }

  public String getCodigoPostal() {
    return codigoPostal;
  }

  /**
   * As a String, a postal code such as 08001 keeps its leading zero, which a numeric field would
   * drop.
   */
  public void setCodigoPostal(String codigoPostal) {
    this.codigoPostal = codigoPostal;
  }

  public Telefonos getTelefonos() {
    return telefonos;
  }

  /**
   * Replaces the whole object; passing null removes the default instance, after which getTelefonos
   * returns null.
   */
  public void setTelefonos(Telefonos telefonos) {
    this.telefonos = telefonos;
  }

  public String getPais() {
    return pais;
  }

  public void setPais(String pais) {
    this.pais = pais;
  }

  /**
   * The municipio relation is lazy. The referenced Poblaciones is loaded on first access, and a
   * new instance serves as the default, stored with the owning entity.
   */
  public Poblaciones getMunicipio() {
    return municipio;
  }

  /**
   * Passing null clears the link, leaving the address without a municipality instead of the
   * default instance.
   */
  public void setMunicipio(Poblaciones municipio) {
    this.municipio = municipio;
  }

  public TipoProvincia getCodProvincia() {
    return codProvincia;
  }

  public void setCodProvincia(TipoProvincia codProvincia) {
    this.codProvincia = codProvincia;
  }

  public Double getLatitud() {
    return latitud;
  }

  /**
   * Accepts null since the type is Double; the default 0.0 cannot be told apart from a point
   * actually at latitude 0.
   */
  public void setLatitud(Double latitud) {
    this.latitud = latitud;
  }

  public Double getLongitud() {
    return longitud;
  }

  public void setLongitud(Double longitud) {
    this.longitud = longitud;
  }

  public String getClaseDireccionAyto() {
    return claseDireccionAyto;
  }

  /**
   * The column is one character wide, so only a single-character class fits.
   */
  public void setClaseDireccionAyto(String claseDireccionAyto) {
    this.claseDireccionAyto = claseDireccionAyto;
  }

  public Integer getCodDireccionAyto() {
    return codDireccionAyto;
  }

  /**
   * Integer wrapper, so null is accepted here although the default is 0.
   */
  public void setCodDireccionAyto(Integer codDireccionAyto) {
    this.codDireccionAyto = codDireccionAyto;
  }

  public Integer getCodLocalAyto() {
    return codLocalAyto;
  }

  public void setCodLocalAyto(Integer codLocalAyto) {
    this.codLocalAyto = codLocalAyto;
  }

  public String getReferenciaCatastral() {
    return referenciaCatastral;
  }

  /**
   * The column holds at most twenty characters and nothing here checks the length.
   */
  public void setReferenciaCatastral(String referenciaCatastral) {
    this.referenciaCatastral = referenciaCatastral;
  }

}

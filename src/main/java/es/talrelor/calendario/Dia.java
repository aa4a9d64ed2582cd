/*
 * JPA entity for one calendar day, keyed by its date, recording whether it is a holiday. Every
 * query method loads the id date into one scratch GregorianCalendar, which is recreated on demand
 * because it is transient, and reads the day of month or weekday from it. getDiaSemana and
 * getTipoDia combine those weekday checks into text. accion flips the holiday flag and marks the
 * day as touched by the user, a flag that is never persisted.
 */
package es.talrelor.calendario;

import java.io.Serializable;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class Dia implements Serializable {
  @Id
    @Temporal(TemporalType.DATE)
  private Date id;
  private boolean festivo; 
  /**
   * Transient, so neither JPA nor serialization keeps it; a loaded or deserialized day starts with
   * false.
   */
  private transient boolean touchByUser;

  /**
   * Each query method calls setTime before reading, so no result depends on an earlier call.
   */
  private transient GregorianCalendar calendar = new GregorianCalendar(); 
  
    public Dia() {
      this.festivo = false;
      this.touchByUser = false;
      
    }

  public Date getId() {
    return id;
  }

  public void setId(Date id) {
    this.id = id;
  }

  public boolean isFestivo() {
    return festivo;
  }

  public void setFestivo(boolean festivo) {
    this.festivo = festivo;
  }

  public boolean isTouchByUser() {
    return touchByUser;
  }

  public void setTouchByUser(boolean touchByUser) {
    this.touchByUser = touchByUser;
  }

  /**
   * Prefixes two zeros and keeps the last two characters: day 7 gives 007 then 07, day 23 gives
   * 0023 then 23; a null id gives null.
   */
  public String getDiaDelMes() {
    String ret=null;
    Date midate = getId();
    if (midate!=null){
      getCalendar().setTime(midate);
      ret = "00" + getCalendar().get(GregorianCalendar.DAY_OF_MONTH);
      ret = ret.substring(ret.length() - 2);
    }
    return ret; 
  }
  
  /**
   * A null id gives false; the other weekday checks follow the same pattern with their own
   * constant.
   */
  public boolean isLunes(){
    boolean ret=false;
    Date midate = getId();
    if (midate!=null){
      getCalendar().setTime(midate);
      if (getCalendar().get(GregorianCalendar.DAY_OF_WEEK)==GregorianCalendar.MONDAY ) ret=true;
    }
    return ret; 
  }

  
  public boolean isMartes(){
    boolean ret=false;
    Date midate = getId();
    if (midate!=null){
      getCalendar().setTime(midate);
      if (getCalendar().get(GregorianCalendar.DAY_OF_WEEK)==GregorianCalendar.TUESDAY ) ret=true;
    }
    return ret; 
  }
  
  public boolean isMiercoles(){
    boolean ret=false;
    Date midate = getId();
    if (midate!=null){
      getCalendar().setTime(midate);
      if (getCalendar().get(GregorianCalendar.DAY_OF_WEEK)==GregorianCalendar.WEDNESDAY ) ret=true;
    }
    return ret; 
  }
  
  public boolean isJueves(){
    boolean ret=false;
    Date midate = getId();
    if (midate!=null){
      getCalendar().setTime(midate);
      if (getCalendar().get(GregorianCalendar.DAY_OF_WEEK)==GregorianCalendar.THURSDAY ) ret=true;
    }
    return ret; 
  }
  
  public boolean isViernes(){
    boolean ret=false;
    Date midate = getId();
    if (midate!=null){
      getCalendar().setTime(midate);
      if (getCalendar().get(GregorianCalendar.DAY_OF_WEEK)==GregorianCalendar.FRIDAY ) ret=true;
    }
    return ret; 
  }
  
  public boolean isDomingo(){
    boolean ret=false;
    Date midate = getId();
    if (midate!=null){
      getCalendar().setTime(midate);
      if (getCalendar().get(GregorianCalendar.DAY_OF_WEEK)==GregorianCalendar.SUNDAY ) ret=true;
    }
    return ret; 
  }

  public boolean isSabado(){
    boolean ret=false;
    Date midate = getId();
    if (midate!=null){
      getCalendar().setTime(midate);
      if (getCalendar().get(GregorianCalendar.DAY_OF_WEEK)==GregorianCalendar.SATURDAY ) ret=true;
    }
    return ret; 
  }

  /**
   * Needed because the transient field is null after deserialization.
   */
  private GregorianCalendar getCalendar() {
    if (calendar == null) calendar = new GregorianCalendar();
    return calendar;
  }
  
  /**
   * Toggles the flag, true to false or false to true, and in both cases marks the day as touched.
   */
  public void accion(){
    if (isFestivo()) setFestivo(false); else setFestivo(true); 
    setTouchByUser(true);
  }
  
  /**
   * Starts from Domingo, so a null id, for which every check returns false, also yields Domingo;
   * for a real date at most one check matches.
   */
  public String getDiaSemana(){
    String ret="Domingo";
    if (isLunes()) ret="Lunes";
    if (isMartes()) ret="Martes";
    if (isMiercoles()) ret="Mi\u0102\u00a9rcoles";
    if (isJueves()) ret="Jueves";
    if (isViernes()) ret="Viernes";
    if (isSabado()) ret="S\u0102\u00a1bado";
    return ret; 
  }
  
  /**
   * Sunday is always Festivo, even when festivo is false; a null id with festivo false gives
   * Laborable.
   */
  public String getTipoDia(){
    String ret="Laborable";
    if (isFestivo()||isDomingo()) ret="Festivo";
    return ret; 
  }
}

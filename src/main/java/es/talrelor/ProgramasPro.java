/*
 * Declares what a program supplies beyond Programable: title and theme text, its menu, user login,
 * password change and calendar components, and a closing fin step.
 */
package es.talrelor;

import es.talrelor.calendario.CalendarioPro;
import es.talrelor.menu.MenuPro;
import es.talrelor.menu.UsuarioLoginPro;
import es.talrelor.menu.UsuariosClavesPro;

public interface ProgramasPro extends Programable{

  @Override
  String getTitulo();
  String getTema();
  MenuPro getMenu()throws Exception; 
  @Override
  void fin() throws Exception; 
  UsuarioLoginPro getUsuarioLogin()throws Exception;
  UsuariosClavesPro getUsuariosClaves()throws Exception;
  CalendarioPro getCalendario() throws Exception;
}

package es.talrelor;

import es.talrelor.menu.MenuRaiz;

import java.util.List;

/**
 * A module that defines menu roots.
 */
public interface Modulable {

    List<MenuRaiz> getDefMenu() throws Exception;
}

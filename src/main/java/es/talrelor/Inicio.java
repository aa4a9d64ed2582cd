package es.talrelor;

/**
 * Start of the program: creates the session and opens the main window named by the first argument,
 * es.talrelor.PrincipalFrame by default, as the caller of that window.
 */
public class Inicio implements Llamador {

    private final ProgramasPro sesion = new Programas();

    public static void main(String[] args) throws Exception {
        new Inicio().arrancar(args.length > 0 ? args[0] : "es.talrelor.PrincipalFrame");
    }

    public Llamado arrancar(String clase) throws Exception {
        Llamado principal = (Llamado) Class.forName(clase).getDeclaredConstructor().newInstance();
        principal.inicio(this);
        return principal;
    }

    @Override
    public ProgramasPro getSesion() {
        return sesion;
    }

    /**
     * The main window is gone: the session ends, and so does the program.
     */
    @Override
    public void remover(Llamado hijo) {
        try {
            sesion.fin();
        } catch (Exception ex) {
            error(ex);
        }
        System.exit(0);
    }

    @Override
    public void error(Exception excepcion) {
        new ErroresDialogo(excepcion).sevea();
    }
}

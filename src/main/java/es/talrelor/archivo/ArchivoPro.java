package es.talrelor.archivo;

/**
 * Contract of the "Archivo" module.
 */
public interface ArchivoPro {
}

/*
 * Creates the Output that drains a given process's stdout and stderr.
 */
package br.com.solmerix.exec;

interface OutputBuilder {

  Output build(Process process);

}

/*
 * Binds an input prototype to a started process, giving its Input.
 */
package br.com.solmerix.exec;

interface InputBuilder {

  Input build(Process process);

}

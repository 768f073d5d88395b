/*
 * Input prototype that carries only a source stream; build later supplies the process.
 */
package br.com.solmerix.exec;

import java.io.InputStream;

class InputStreamInputBuilder extends Input {

  InputStreamInputBuilder(InputStream is) {
    super(null, is);
  }

}

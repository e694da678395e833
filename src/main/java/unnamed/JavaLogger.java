/*
 * Routes error, warn and debug to a named java.util.logging Logger at SEVERE, WARNING and FINE;
 * under the default INFO threshold, debug messages are dropped.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JavaLogger extends AbstractLogger {

   public Logger logger;

   public JavaLogger(String name) {
      this.logger = Logger.getLogger(name);
   }

   @Override
   public void error(String message) {
      logger.log(Level.SEVERE, message);
   }

   @Override
   public void warn(String message) {
      logger.log(Level.WARNING, message);
   }

   @Override
   public void debug(String message) {
      logger.log(Level.FINE, message);
   }
}

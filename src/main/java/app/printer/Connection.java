package app.printer;

/**
 * A connection to a receipt printer.
 */
public interface Connection {
    /** Asks the printer for its paper status and returns the status code it maps to. */
    int queryStatus();

    int getState();

    void connect();

    void close();

    /** What the printer has sent, or null when nothing is waiting. */
    byte[] read();

    /** Sends bytes to the printer; 0 on success, -1 on failure. */
    int write(byte[] data);
}

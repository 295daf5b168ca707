// Stand-in for the host API: a logger.
package kd.bos.logging;

public interface Log {

    void info(String message);

    void error(String message);

    void error(Throwable error);
}

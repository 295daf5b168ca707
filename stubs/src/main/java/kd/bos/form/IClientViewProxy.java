// Stand-in for the host API: actions sent to the client.
package kd.bos.form;

public interface IClientViewProxy {

    void addAction(String action, Object param);
}

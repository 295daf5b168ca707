// Stand-in for the host API: the event before a list opens one of its bills.
package kd.bos.list.events;

import java.util.EventObject;

import kd.bos.base.BaseShowParameter;

public class BeforeShowBillFormEvent extends EventObject {

    private final BaseShowParameter parameter;

    public BeforeShowBillFormEvent(Object source, BaseShowParameter parameter) {
        super(source);
        this.parameter = parameter;
    }

    public BaseShowParameter getParameter() {
        return parameter;
    }
}

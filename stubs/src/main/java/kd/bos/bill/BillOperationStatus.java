// Stand-in for the host API: a bill's status, which sets its toolbar.
package kd.bos.bill;

public enum BillOperationStatus {
    ADDNEW, EDIT, VIEW, SUBMIT, AUDIT
}

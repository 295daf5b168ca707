// Stand-in for the host API: the save-and-new operation.
package kd.bos.entity.operate;

public class SaveAndNew {
}

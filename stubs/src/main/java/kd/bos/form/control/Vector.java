// Stand-in for the host API: a vector image (an icon).
package kd.bos.form.control;

public class Vector extends Control {
}

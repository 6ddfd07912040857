package app.action;

// Marker for the control point an action callback is executed through.
public interface ControlPointBase {
}

// Stand-in for a soft-keyboard controller interface (minified as androidx.appcompat.widget.Z_2);
// its implementors show and hide the keyboard themselves.
package androidx.appcompat.widget;

public interface Z_2 {
}

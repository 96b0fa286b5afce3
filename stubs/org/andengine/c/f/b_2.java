// Stand-in for the obfuscated AndEngine Text: holds its string; size from the font (0.6*size per char, size per line).
package org.andengine.c.f;

public class b_2 extends org.andengine.c.a_2 {
    private final org.andengine.opengl.a.a_2 font;
    private CharSequence text = "";

    public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, org.andengine.opengl.d.e vbom) { this(x, y, font, text, null, vbom); }
    public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, c options, org.andengine.opengl.d.e vbom) {
        super(x, y);
        this.font = font;
        a(text);
    }

    /**
     * Any length is accepted here; AndEngine's Text throws once the text exceeds the capacity set
     * at construction.
     */
    public void a(CharSequence t) {
        text = t == null ? "" : t;
        int lines = 1;
        for (int i = 0; i < text.length(); i++) if (text.charAt(i) == '\n') lines++;
        eW = font == null ? 0 : font.measure(text);
        eH = font == null ? 0 : font.getSize() * lines;
    }

    public String getText() { return text.toString(); }
}

// Stand-in for AndEngine TMXLoader: reads a TMX map's size, properties, tilesets (one texture each) and object groups from assets; tile layers are skipped. y grows DOWN in the map: the caller converts.
package org.andengine.d.b;

import android.content.res.AssetManager;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TMXLoader {
    private final AssetManager am;
    public TMXLoader(AssetManager am) { this.am = am; }

    /** Loads assets/assetPath; throws IllegalStateException when it cannot be read or parsed. */
    public n load(String assetPath) {
        Element root = read(assetPath);
        n map = new n(num(root, "width"), num(root, "height"), num(root, "tilewidth"), num(root, "tileheight"));
        props(root, map.getProperties());
        for (Node c = root.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (!(c instanceof Element)) continue;
            Element el = (Element) c;
            switch (el.getTagName()) {
                case "tileset":
                    // A tileset here gets an empty texture holder, and its image is never read,
                    // unlike AndEngine, whose TMXTileSet loads the tileset image into a texture.
                    map.e.add(new m());
                    break;
                case "objectgroup": {
                    TMXObjectGroup group = new TMXObjectGroup();
                    NodeList objs = el.getElementsByTagName("object");
                    for (int o = 0; o < objs.getLength(); o++) {
                        Element ob = (Element) objs.item(o);
                        String type = ob.hasAttribute("type") ? ob.getAttribute("type") : ob.getAttribute("class");
                        d obj = new d(type, fl(ob, "x"), fl(ob, "y"), fl(ob, "width"), fl(ob, "height"));
                        props(ob, obj.e);
                        group.getObjects().add(obj);
                    }
                    map.getObjectGroups().add(group);
                    break;
                }
                // Tile layers and any other elements end up here and are dropped, while AndEngine
                // builds a TMXLayer for each layer.
                default:
            }
        }
        return map;
    }

    private Element read(String path) {
        try (InputStream in = am.open(path)) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception ex) { throw new IllegalStateException("Cannot load TMX " + path, ex); }
    }
    private static Element child(Element el, String tag) {
        for (Node c = el.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element && ((Element) c).getTagName().equals(tag)) return (Element) c;
        return null;
    }
    private static void props(Element el, i<g> out) {
        Element ps = child(el, "properties");
        if (ps == null) return;
        for (Node c = ps.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element && ((Element) c).getTagName().equals("property")) {
                Element p = (Element) c;
                out.add(new g(p.getAttribute("name"), p.hasAttribute("value") ? p.getAttribute("value") : p.getTextContent()));
            }
    }
    private static int num(Element el, String a) { String v = el.getAttribute(a); return v.isEmpty() ? 0 : (int) Long.parseLong(v.trim()); }
    private static float fl(Element el, String a) { String v = el.getAttribute(a); return v.isEmpty() ? 0 : Float.parseFloat(v.trim()); }
}

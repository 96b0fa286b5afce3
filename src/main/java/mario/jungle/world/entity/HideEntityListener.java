/*
 * Attaches an end step for a second entity to a modifier, so b(false) reaches that entity only
 * after the modifier completes, whatever the modifier animates.
 */
package mario.jungle.world.entity;

/**
 * Modifier listener that does nothing at start and calls b(false) on the given entity when
 * finished.
 */
public final class HideEntityListener implements org.andengine.c.a.h.a_2 {
    final PlayerSprite sprite;
    final org.andengine.c.e.e entity;
    
    public void a(final Object obj) {
    }
    
    public void a(final org.andengine.g.g.g event, final Object obj) {
        this.entity.b(false);
    }
    
    public HideEntityListener(final PlayerSprite sprite, final org.andengine.c.e.e entity) {
        this.sprite = sprite;
        this.entity = entity;
    }
}

// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;

public class ParticleSystem extends Entity {
}

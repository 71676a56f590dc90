// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls. Nothing is drawn, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}

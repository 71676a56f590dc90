// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.engine.handler.timer;

public class TimerHandler {
}

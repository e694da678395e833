package unnamed;

/**
 * A view whose animation runs at an adjustable speed (1 is normal, 0 stops it).
 */
public interface AnimationSpeedAware {
    void setAnimationSpeed(float speed);
}

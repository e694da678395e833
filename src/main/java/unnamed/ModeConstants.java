/*
 * Three int state codes, 0 to 2, declared as implicitly static final interface constants.
 */
package unnamed;

public interface ModeConstants {
    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1;
    int STATE_DONE = 2;
}

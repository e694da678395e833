/*
 * Always throws the symmetry exception of the given type, with top and bottom joined as its
 * message.
 */
package unnamed;

public final class SymmetryExceptionThrower {

    public static void throwWithMessage(String top, Object bottom, com.netease.nimlib.push.packet.symmetry.d.a_2 exceptionTypeEnum){
        String message = new StringBuilder(top).append(bottom).toString();

        throw new com.netease.nimlib.push.packet.symmetry.d(exceptionTypeEnum, message);
    }

}

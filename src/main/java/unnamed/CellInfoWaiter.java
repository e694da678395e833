package unnamed;

import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Wakes up all threads waiting on the lock's monitor once cell info arrives.
 */
public final class CellInfoWaiter extends TelephonyManager.CellInfoCallback {
    public final Lock lock;

    @Override
    public void onCellInfo(@NonNull List<CellInfo> cellInfo) {
        // Uses the Lock object's own monitor, not lock()/unlock(). Waiters must call wait() while
        // synchronized on this same object to be woken.
        synchronized(lock){
        lock.notifyAll();}
    }

    public CellInfoWaiter(Lock lock) {
        super();
        this.lock = lock;
    }
}

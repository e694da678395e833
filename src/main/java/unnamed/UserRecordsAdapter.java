/*
 * Adapts a UserRecordsLayer to the RecordsStore interface. Each record is converted with
 * RecordMapper.toUserRecord, and each operation forwards to the matching single or batch call on
 * the layer.
 */
package unnamed;

import com.mapbox.search.internal.bindgen.UserRecord;
import com.mapbox.search.internal.bindgen.UserRecordsLayer;
import com.mapbox.search.record.IndexableRecord;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class UserRecordsAdapter implements RecordsStore {

    @NotNull
    public final UserRecordsLayer layer;

    public UserRecordsAdapter(@NotNull UserRecordsLayer layer) {
        this.layer = layer;
    }

    @Override
    public void upsert(@NotNull IndexableRecord record) {
        this.layer.upsert(RecordMapper.toUserRecord(record));
    }

    @Override
    public void upsertAll(@NotNull Iterable<? extends IndexableRecord> records) {
        // All records are converted before the single upsertMulti call, so if any conversion
        // throws, nothing from the batch reaches the layer.
        ArrayList<UserRecord> arrayList = new ArrayList<>(CollectionHelpers.capacityOf(records, 10));
        for (IndexableRecord indexableRecord : records) {
            arrayList.add(RecordMapper.toUserRecord(indexableRecord));
        }
        this.layer.upsertMulti(arrayList);
    }

    @NotNull
    public final UserRecordsLayer getLayer() {
        return this.layer;
    }

    @Override
    public void clear() {
        this.layer.clear();
    }

    @Override
    public void remove(@NotNull String id) {
        this.layer.remove(id);
    }

    @Override
    public void removeAll(@NotNull Iterable<String> ids) {
        // The ids are turned into a list before one removeMulti call, instead of one remove per
        // id.
        this.layer.removeMulti(ListUtilsKt.toList(ids));
    }
}

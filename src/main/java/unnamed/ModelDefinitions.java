/*
 * Builds the ObjectBox model in code. buildModel declares the last entity, index and relation ids,
 * lets each define method add one entity with its typed properties, and returns the serialized
 * model bytes. createBoxStoreBuilder hands those bytes to a BoxStoreBuilder and registers the
 * three generated entity info classes. Each entity, property and index carries a pair of a small
 * sequential id and a long unique id. The last-id declarations must name the highest pair in use,
 * so adding one means raising them together.
 */
package unnamed;

import com.draririo.app.entity.app.LocateEntity_;
import com.draririo.app.entity.app.LocateUnUploadEntity_;
import com.draririo.app.entity.app.UserEntity_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Helps define the model from code.
 */
public class ModelDefinitions {


/**
 * The second argument of each property call is the library's property type code.
 */
public static void defineLocateEntity(ModelBuilder modelBuilder) {
ModelBuilder.EntityBuilder entityBuilder ;
        entityBuilder = modelBuilder.entity("LocateEntity");
        // lastPropertyId repeats the pair of the final property, id 8 and its long uid; a new
        // property would take id 9 and move this value.
        entityBuilder.id(1, 2834927266372876362L).lastPropertyId(8, 8767022828966123240L);
        // Property ids restart at 1 in each entity and only the long uid differs, e.g. this id 1
        // against 921967189595812070 in LocateUnUploadEntity.
        entityBuilder.property( "id", 6)
        .id(1, 4778195437471257078L).flags(1);
        // Index ids count across the whole model, so this index is 1, the next entity's timestamp
        // index is 2 and UserEntity's uid index is 3.
        entityBuilder.property( "timestamp", 6)
        .id(2, 7680889407631935393L).flags(32808).indexId(1, 5342382744353055831L);
        entityBuilder.property( "lat", 8)
        .id(3, 526639374416806541L);
        entityBuilder.property( "lng", 8)
        .id(4, 2213288741529653956L);
        entityBuilder.property( "accuracy", 7)
        .id(5, 5752872457045458925L);
        entityBuilder.property( "speed", 7)
        .id(6, 5450334675687531170L);
        entityBuilder.property( "power", 5)
        .id(7, 5269027379500554147L);
        entityBuilder.property( "isCharging", 5)
        .id(8, 8767022828966123240L);
// entityDone closes this entity on the builder before the next define method opens another.
entityBuilder.entityDone();
}


/**
 * Entity 2 adds net and coordinate at ids 7 and 8, which pushes power and isCharging to 9 and 10,
 * so its lastPropertyId is 10.
 */
public static void defineLocateUnUploadEntity(ModelBuilder modelBuilder) {
ModelBuilder.EntityBuilder entityBuilder ;
        entityBuilder = modelBuilder.entity("LocateUnUploadEntity");
        entityBuilder.id(2, 2665626511305601513L).lastPropertyId(10, 5654291952176704186L);
        entityBuilder.flags(1);
        entityBuilder.property( "id", 6)
        .id(1, 921967189595812070L).flags(1);
        entityBuilder.property( "timestamp", 6)
        .id(2, 5057450098145120648L).flags(32808).indexId(2, 678479206166740585L);
        entityBuilder.property( "lat", 8)
        .id(3, 8900323077748467723L);
        entityBuilder.property( "lng", 8)
        .id(4, 5472599676487030943L);
        entityBuilder.property( "accuracy", 7)
        .id(5, 6517695527006046803L);
        entityBuilder.property( "speed", 7)
        .id(6, 7462664495259978193L);
        entityBuilder.property( "net", 5)
        .id(7, 4559397050771686971L);
        entityBuilder.property( "coordinate", 9)
        .id(8, 8580139457855208722L);
        entityBuilder.property( "power", 5)
        .id(9, 5224478934929773295L);
        entityBuilder.property( "isCharging", 5)
        .id(10, 5654291952176704186L);
entityBuilder.entityDone();
}


/**
 * Entity 3 has the highest entity id, so its id pair is the one buildModel passes to lastEntityId.
 */
public static void defineUserEntity(ModelBuilder modelBuilder) {
ModelBuilder.EntityBuilder entityBuilder ;
        entityBuilder = modelBuilder.entity("UserEntity");
        entityBuilder.id(3, 3130718592937437421L).lastPropertyId(34, 6282709927294777226L);
        entityBuilder.flags(1);
        entityBuilder.property( "id", 6)
        .id(1, 242626388151399223L).flags(1);
        // Index id 3 is the highest in the model, which is why buildModel declares lastIndexId as
        // 3 with this same long uid.
        entityBuilder.property( "uid", 9)
        .id(2, 6669245720573415957L).flags(34848).indexId(3, 4299078075358300878L);
        entityBuilder.property( "token", 9)
        .id(3, 8653006651156546955L);
        entityBuilder.property( "isnewer", 1)
        .id(4, 594966572608476961L);
        entityBuilder.property( "headimg", 9)
        .id(5, 2217443430981887760L);
        entityBuilder.property( "nickname", 9)
        .id(6, 9210876884034007594L);
        entityBuilder.property( "mobile", 9)
        .id(7, 2631717636311459918L);
        entityBuilder.property( "sex", 5)
        .id(8, 3842957182378884846L);
        entityBuilder.property( "birthday", 9)
        .id(9, 3166527596593166358L);
        entityBuilder.property( "age", 5)
        .id(10, 6154246758037457257L);
        entityBuilder.property( "neteasy_im_token", 9)
        .id(11, 3696075468521691880L);
        entityBuilder.property( "isVip", 1)
        .id(12, 4837033269137369341L);
        entityBuilder.property( "vip_expired_time", 6)
        .id(13, 8787625856885800304L);
        entityBuilder.property( "renew_vip_time", 6)
        .id(14, 8794688867909983414L);
        entityBuilder.property( "is_regular_member", 1)
        .id(15, 4322836515942458998L);
        entityBuilder.property( "regular_expired_time", 6)
        .id(16, 7907654156467424748L);
        entityBuilder.property( "renew_regular_time", 6)
        .id(17, 5656316419437710466L);
        entityBuilder.property( "is_assign_member", 1)
        .id(18, 8682218493368562307L);
        entityBuilder.property( "assign_expired_time", 6)
        .id(19, 2898622848394411937L);
        entityBuilder.property( "is_temp_member", 1)
        .id(20, 379280678648780510L);
        entityBuilder.property( "temp_expired_time", 6)
        .id(21, 7897309410196230384L);
        entityBuilder.property( "freeze", 5)
        .id(22, 1614200629949779179L);
        entityBuilder.property( "pos_acl", 5)
        .id(23, 7318733028801248268L);
        entityBuilder.property( "device_pos_acl", 5)
        .id(24, 927555367236833852L);
        entityBuilder.property( "status", 5)
        .id(25, 7115656188457243130L);
        entityBuilder.property( "status2", 5)
        .id(26, 999989405190756858L);
        entityBuilder.property( "sign_num", 5)
        .id(27, 6535840390433620464L);
        entityBuilder.property( "location_reminder_type_home", 5)
        .id(28, 9150982981754226106L);
        entityBuilder.property( "location_reminder_type_work", 5)
        .id(29, 2198520871994566500L);
        entityBuilder.property( "location_reminder_type_schook", 5)
        .id(30, 2938491224923398793L);
        entityBuilder.property( "refundable", 5)
        .id(31, 6598739347574316712L);
        entityBuilder.property( "view_num", 5)
        .id(32, 192321050356286889L);
        entityBuilder.property( "ccode", 9)
        .id(33, 7174985467176735895L);
        // Property 34 is the final one and matches lastPropertyId(34, ...) above.
        entityBuilder.property( "inviteUsers", 9)
        .id(34, 6282709927294777226L).flags(2);
entityBuilder.entityDone();
}

    /**
     * buildModel runs first because the builder takes the model bytes in its constructor; the
     * entity info registrations follow entity ids 1, 2, 3.
     */
    public static BoxStoreBuilder createBoxStoreBuilder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(buildModel());
        builder.entity(LocateEntity_.__INSTANCE);
        builder.entity(LocateUnUploadEntity_.__INSTANCE);
        builder.entity(UserEntity_.__INSTANCE);
        return builder;
    }

    public static byte[] buildModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(3, 3130718592937437421L);
        modelBuilder.lastIndexId(3, 4299078075358300878L);
        // Zero ids declare that the model has no relations.
        modelBuilder.lastRelationId(0, 0L);

        defineLocateEntity(modelBuilder);
        defineLocateUnUploadEntity(modelBuilder);
        defineUserEntity(modelBuilder);

        return modelBuilder.build();
    }
}

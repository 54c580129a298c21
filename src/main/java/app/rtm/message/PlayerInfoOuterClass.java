package app.rtm.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class PlayerInfoOuterClass {

    public static final int VERSION = 0;

    private static Descriptors.FileDescriptor descriptor;

    static final Descriptors.Descriptor playerInfoDescriptor;

    static final GeneratedMessageV3.FieldAccessorTable playerInfoFieldAccessors;

    static final Descriptors.Descriptor propertiesEntryDescriptor;

    static {
        // Serialized descriptor of player_info.proto
        String[] descriptorData = {
                "\n.game/rtm/grpc/common/dto/rtm/player_info.proto\u0012\u001cgame.rtm.grpc.common.dto.rtm\"\u00c6\u0001\n\nPlayerInfo\u0012\u000f\n\u0007play_id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007open_id\u0018\u0002 \u0001(\t\u0012\u0015\n\rplayer_status\u0018\u0003 \u0001(\u0005\u0012L\n\nproperties\u0018\u0004 \u0003(\u000b28.game.rtm.grpc.common.dto.rtm.PlayerInfo.PropertiesEntry\u001a1\n\u000fPropertiesEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001B+\n'com.huawei.game.rtm.grpc.common.dto.rtmP\u0001b\u0006proto3" };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                });

        playerInfoDescriptor = getDescriptor().getMessageTypes().get(0);
        String[] playerInfoFieldAccessorNames = new String[]{

                "PlayId",

                "OpenId",

                "Status",

                "Properties",

        };
        playerInfoFieldAccessors = new GeneratedMessageV3.FieldAccessorTable(playerInfoDescriptor, playerInfoFieldAccessorNames);

        propertiesEntryDescriptor = playerInfoDescriptor.getNestedTypes().get(0);
        String[] propertiesEntryFieldAccessorNames = new String[]{

                "Key",

                "Value",

        };
        new GeneratedMessageV3.FieldAccessorTable(propertiesEntryDescriptor, propertiesEntryFieldAccessorNames);

    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

}

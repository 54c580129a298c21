package rtm.channelprop;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class DeleteChannelPropertyNotifyProto
{
    private static final Descriptors.FileDescriptor fileDescriptor;
    static final Descriptors.Descriptor descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internalFieldAccessorTable;
    static final Descriptors.Descriptor propertiesEntryDescriptor;
    static
    {
        fileDescriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(new String[] {
                "\nHgame/rtm/grpc/common/dto/rtm/notify/delete_channel_property_notify.proto\u0012#game.rtm.grpc.common.dto.rtm.notify\"\u00ca\u0001\n\u001bDeleteChannelPropertyNotify\u0012\u0012\n\nchannel_id\u0018\u0001 \u0001("
                    + "\t\u0012d\n\nproperties\u0018\u0002 \u0003(\u000b2P.game.rtm.grpc.common.dto.rtm.notif"
                    + "y.DeleteChannelPropertyNotify.PropertiesEntry\u001a1\n\u000fPropertiesEntry\u0012\u000b\n"
                    + "\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001B2\n.com.huawei.game.r"
                    + "tm.grpc.common.dto.rtm.notifyP\u0001b\u0006proto3" }, new Descriptors.FileDescriptor[0]);
        String[] fieldNames = new String[2];
        fieldNames[0] = "ChannelId";
        fieldNames[1] = "Properties";
        descriptor = fileDescriptor.getMessageTypes().get(0);
        internalFieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(descriptor, fieldNames);
        propertiesEntryDescriptor = descriptor.getNestedTypes().get(0);
        String[] entryFieldNames = new String[2];
        entryFieldNames[0] = "Key";
        entryFieldNames[1] = "Value";
        new GeneratedMessageV3.FieldAccessorTable(propertiesEntryDescriptor, entryFieldNames);
    }
}

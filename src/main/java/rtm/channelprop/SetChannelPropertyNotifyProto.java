package rtm.channelprop;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class SetChannelPropertyNotifyProto {

    private static Descriptors.FileDescriptor descriptorData = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n" + "Egame/rtm/grpc/common/dto/rtm/notify/set_channel_property_notify.proto\u0012#game.rtm.grpc.common.dto.rtm.notify\"\u00c4\u0001\n" + "\u0018SetChannelPropertyNotify\u0012\u0012\n" +
            "\n" + "channel_id\u0018\u0001 \u0001(\t\u0012a\n" + "\n" + "properties\u0018\u0002 \u0003(\u000b2M.game.rtm.grpc.common.dto.rtm.notify.SetChannelPropertyNotify.PropertiesEntry\u001a1\n" + "\u000fPropertiesEntry\u0012\u000b\n" + "\u0003key\u0018\u0001 \u0001(\t\u0012\r\n" +
            "\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001B2\n" + ".com.vendor.game.rtm.grpc.common.dto.rtm.notifyP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[0]);

    static final Descriptors.Descriptor descriptor = (descriptorData.getMessageTypes().get(0));

    static final GeneratedMessageV3.FieldAccessorTable setChannelPropertyNotifyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"ChannelId", "Properties"});

    static final Descriptors.Descriptor propertiesEntryDescriptor = (descriptor.getNestedTypes().get(0));

    static {
        GeneratedMessageV3.FieldAccessorTable propertiesEntryFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(propertiesEntryDescriptor, new String[]{"Key", "Value"});

    }


}

package app.rtm.result;

import dto.ErrorCodeProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

// protobuf generated Java file
public final class QueryChannelPropertyResultOuter {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\nGgame/rtm/grpc/common/dto/rtm/result/query_channel_property_result.proto\u0012#game.rtm.grpc.common.dto.rtm.result\u001a)game/rtm/grpc/common/dto/error_code.proto\"\u0081\u0002\n\u001aQueryChannelPropertyResult\u00127\n\nerror_code\u0018\u0001 \u0001(\u000b2#.game.rtm.grpc.common.dto.ErrorCode\u0012\u0012\n\nchannel_id\u0018\u0002 \u0001(\t\u0012c\n\nproperties\u0018\u0003 \u0003(\u000b2O.game.rtm.grpc.common.dto.rtm.result.QueryChannelPropertyResult.PropertiesEntry\u001a1\n\u000fPropertiesEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001B2\n.com.huawei.game.rtm.grpc.common.dto.rtm.resultP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[]{ErrorCodeProto.getDescriptor()});
    static final Descriptors.Descriptor messageDescriptor = (Descriptors.Descriptor) descriptor.getMessageTypes().get(0);
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    static final Descriptors.Descriptor propertiesEntryDescriptor;

    static {
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, new String[]{"ErrorCode", "ChannelId", "Attributes"});
        propertiesEntryDescriptor = (Descriptors.Descriptor) messageDescriptor.getNestedTypes().get(0);
        new GeneratedMessageV3.FieldAccessorTable(propertiesEntryDescriptor, new String[]{"Key", "Value"});
        ErrorCodeProto.getDescriptor();
    }
}

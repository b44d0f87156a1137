// Stand-in for the Walle channel reader's ChannelInfo: the key-value pairs written into the APK's channel block.
package core.channel.packer.reader;

import java.util.Map;

public class ChannelInfo {
    private final Map<String, String> extraInfo;

    public ChannelInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}

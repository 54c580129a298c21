package cn.m4399.operate;

/** The exclusive (dujia) edition's start, OperateSdk.init. */
public class ExclusiveAgent {
    /** Hears that OperateSdk's init finished; the same callback as SingleGame's OpeInitedListener. */
    public interface OnInitGlobalListener extends OpeInitedListener {
    }
}

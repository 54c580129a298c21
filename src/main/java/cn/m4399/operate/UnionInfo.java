package cn.m4399.operate;

/** The union (the platform's group of games) the game belongs to. */
public class UnionInfo {
    public final String union;

    public UnionInfo(String union) {
        this.union = union;
    }
}

package cn.m4399.operate.support;

public interface Prediction<T> {
    boolean test(T value);
}

/*
 * One test on a value of type T, answering true or false.
 */
package cn.m4399.operate.support;

public interface Predicate<T> {
    boolean test(T value);
}

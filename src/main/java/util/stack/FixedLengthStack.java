/*
 * Fixed-capacity ring stack in which index marks the top slot and startIndex the bottom slot, both
 * -1 while empty. size and get decode the wrap-around from these two public fields and assume
 * three slots whatever capacity was given. No method here moves either pointer.
 */
package util.stack;

import java.util.Arrays;

public class FixedLengthStack<E> {

    /**
     * Really an Object[] cast to E[], so assigning it to a concrete array type would throw
     * ClassCastException.
     */
    public E[] data;
    //栈顶指针，用于记录最后一个元素的位置
    public int index = -1;
    //栈底指针，用于记录当前第一个元素的位置
    public int startIndex = -1;

    @SuppressWarnings("unchecked")
    public FixedLengthStack(int capacity) {
        // A capacity of zero or less would leave no slot, so it is rejected.
        if (capacity < 1) throw new IllegalArgumentException("mCount must > 0");
        data = (E[]) new Object[capacity];
    }

    /**
     * 取栈中指定位置元素（位置按 3 个元素计算）
     *
     * @param index 需要从下到上 以 0 开始
     */
    public E get(int index) {
        if (index >= 3) {
            throw new IllegalArgumentException("max is--" + 3 + "--index is-->" + this.index);
        }
        int curIndex = index;
        E[] array = data;
        boolean startsAtZero = startIndex == 0;
        boolean topAtEnd = this.index == 2;
        if (!startsAtZero && !topAtEnd) {
            //如果计算到当前总数组最后一个值上限，需要重新计算 curIndex 值，否则 curIndex 是正确的
            //先计算差值
            int count = 3 - (this.index + 1);
            // Example: when index is 0 and startIndex is 1, count is 2 and curIndex is 1 + index.
            // Positions 0 and 1 map to slots 1 and 2, and position 2 gives 3, which wraps to slot
            // 0.
            curIndex = 3 - count + index;
            if (curIndex >= 3) {
                curIndex = index - count;
            }
        }
        return array[curIndex];
    }

    public int size() {
        // A startIndex of -1 means nothing has been stored.
        if (startIndex == -1) return 0;

        int size;
        if (startIndex == 0) {
            //如果 startIndex == 0 那么直接返回 mindex + 1 即可
            size = this.index + 1;
        } else if (startIndex - 1 == this.index) {
            //如果 startIndex 有值，且mindex的下一个为startIndex, 则列表在循环的终点
            size = 3;
        } else if (this.index > startIndex) {
            // Contiguous case: startIndex 1 and index 2 give 2 elements.
            size = this.index - startIndex + 1;
        } else if (this.index == startIndex) {
            size = 1;
        } else {//mindex < startindex startindex 有值的情况下
            // Example: startIndex 2 and index 0 fill slots 2 and 0, giving 1 + (3 - 2) = 2.
            int indexL = (this.index + 1); //左半部分
            int indexR = 3 - startIndex; //右半部分
            size = indexL + indexR;
        }
        return size;
    }

    @Override
    public String toString() {
        return "FixedLengthStack{" +
                "mData=" + Arrays.toString(data) +
                "--Size-->" + size() +
                "--mIndex-->" + index +
                "--mStartIndex-->" + startIndex +
                '}';
    }
}

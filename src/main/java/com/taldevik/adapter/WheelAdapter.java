package com.taldevik.adapter;

/**
 * Wheel adapter interface 轮盘适配器接口
 *
 */
public interface WheelAdapter<T>
{
	/**
	 * 获取项数
	 *
	 * @return 项目数
	 */
	int getItemsCount();

	/**
	 * 获取一个项目
	 * @param index 项的索引
	 * @return 适合索引的条目，或空
	 */
	T getItem(int index);

	/**
	 * Inverse of getItem: gives the index at which item sits.
	 */
	int indexOf(T item);
}

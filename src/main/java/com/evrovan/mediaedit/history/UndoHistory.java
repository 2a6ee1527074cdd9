/*
 * Keeps snapshots of an edited object in a doubly linked list, with a cursor at the current state.
 * add stores a copy after the cursor. undo and redo move the cursor one step and return a fresh
 * copy, so callers can never change a stored snapshot.
 */
package com.evrovan.mediaedit.history;

import com.evrovan.mediaedit.model.Copyable;

/**
 * 基于双向链表的Undo/Redo操作历史
 */
public class UndoHistory<T extends Copyable> {
    public static class Node<V> {
        private V item;
        private Node<V> prev;
        private Node<V> next;
    }

    private Node<T> first, cursor;

    public boolean add(T item) {
        if (item == null) {
            return false;
        }
        Node<T> node = new Node<>();
        if (first == null) {
            node.item = (T) item.copy();
            first = node;
            cursor = node;
            return true;
        }
        if (item.equals(cursor.item)) {
            // 每次添加之前检测最新一条记录是否有变化，有变化则添加，否则不添加
            return false;
        }
        // Adding after an undo links the new node from the cursor and drops the old redo chain.
        // For example, with A, B and C stored, undo to B and add D, and C is no longer reachable.
        node.item = (T) item.copy();
        node.prev = cursor;
        cursor.next = node;
        cursor = node;
        return true;
    }

    /**
     * Redo
     */
    public T redo() {
        if (!canRedo()) {
            return null;
        }
        cursor = cursor.next;
        if (cursor.item == null) {
            return null;
        }
        return (T) cursor.item.copy();
    }

    public boolean canRedo() {
        return cursor != null && cursor.next != null;
    }

    /**
     * Undo
     */
    public T undo() {
        if (!canUndo()) {
            return null;
        }
        cursor = cursor.prev;
        if (cursor.item == null) {
            return null;
        }
        return (T) cursor.item.copy();
    }

    public boolean canUndo() {
        return cursor != null && cursor.prev != null;
    }

    /**
     * 获取当前记录的副本
     */
    public T getCurrent() {
        if (cursor == null) {
            return null;
        }
        if (cursor.item == null) {
            return null;
        }
        return (T) cursor.item.copy();
    }
}

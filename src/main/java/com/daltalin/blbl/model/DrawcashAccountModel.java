/*
 * A plain Serializable holder with public fields; only id has a getter, and the other fields are
 * read directly.
 */
package com.daltalin.blbl.model;

import java.io.Serializable;

/**
 * A withdrawal account; checked is client-only.
 */
public class DrawcashAccountModel implements Serializable {
    public int id;
    public String realName;
    public String accountNumber;
    public boolean checked;

    public int getId() {
        return id;
    }
}

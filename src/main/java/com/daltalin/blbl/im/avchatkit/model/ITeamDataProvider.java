/*
 * Declares two abstract lookups from a team id and an account to a display name, which subclasses
 * implement.
 */
package com.daltalin.blbl.im.avchatkit.model;

/**
 * 群成员显示名
 */
public abstract class ITeamDataProvider {

    public abstract String getDisplayNameWithoutMe(String teamId, String account);

    public abstract String getTeamMemberDisplayName(String teamId, String account);
}

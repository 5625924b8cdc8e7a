package com.dorratra.thomercraft.item;

import net.minecraft.world.item.Item;

/** Pineda's pen. Its sword stats come from its properties. */
public class PinedasPenItem extends Item {
    public PinedasPenItem(Properties properties) {
        super(properties);
    }
}

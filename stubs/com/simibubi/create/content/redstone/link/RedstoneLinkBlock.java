// Stand-in for Create's RedstoneLinkBlock: a wrenchable directional block whose FACING the mod's data reads.
package com.simibubi.create.content.redstone.link;

import com.simibubi.create.foundation.block.WrenchableDirectionalBlock;

public class RedstoneLinkBlock extends WrenchableDirectionalBlock {
    public RedstoneLinkBlock(Properties properties) { super(properties); }
}

// Stand-in for Create's BehaviourType: the key a behaviour is stored and looked up under.
package com.simibubi.create.foundation.blockEntity.behaviour;

public class BehaviourType<T extends BlockEntityBehaviour> {
}

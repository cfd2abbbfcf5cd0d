package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Stand-in for Cicerone's BaseRouter: sends commands through the buffer to the navigator. */
public abstract class BaseRouter {
    private final CommandBuffer commandBuffer = new CommandBuffer();

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    protected void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }
}

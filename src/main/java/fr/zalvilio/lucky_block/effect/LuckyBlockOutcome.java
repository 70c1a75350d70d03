/*
 * A named, weighted outcome wrapping an action: the constructor rejects a null or blank id and any
 * weight of zero or less, and apply runs the action with the given context.
 */
package fr.zalvilio.lucky_block.effect;

public record LuckyBlockOutcome(String id, int weight, Action action) {
    public LuckyBlockOutcome {
        if (id == null || id.isBlank()) {
            throw new IllegalArgumentException("Lucky block outcome id cannot be blank");
        }
        if (weight <= 0) {
            throw new IllegalArgumentException("Lucky block outcome weight must be positive");
        }
    }

    public void apply(LuckyBlockContext context) {
        this.action.apply(context);
    }

    @FunctionalInterface
    public interface Action {
        void apply(LuckyBlockContext context);
    }
}

/*
 * Extension mappers that turn Gson DTOs into domain entities; the card mapper copies each field by
 * name and passes the nested seed to the seed mapper.
 */
package mx.com.zaltavan.data.digitalcard

/**
 * A null seed stays null through the safe call instead of becoming an empty seed entity.
 */
fun DigitalCardDto.toModel(): DigitalCardEntity {
    return with(this) {
        DigitalCardEntity(
            id = id,
            cardNumber = cardNumber,
            encryptedCardNumber = encryptedCardNumber,
            accountStatus = accountStatus,
            cardStatus = cardStatus,
            expirationDate = expirationDate,
            cardImageBack = cardImageBack,
            cardImageFront = cardImageFront,
            cardBlockingCategory = cardBlockingCategory,
            accountBlockingCategory = accountBlockingCategory,
            isDCVVEnrolled = isDCVVEnrolled,
            isReissued = isReissued,
            seed =  seed?.toModel(),
            canBeRegenerated = canBeRegenerated
        )
    }
}

fun DigitalCardSeedDto.toModel(): DigitalCardSeedEntity {
    return with(this) {
        // The arguments are positional, so they must follow the parameter order of
        // DigitalCardSeedEntity's constructor.
        DigitalCardSeedEntity(
            pin, token, tokenId, tokenName, registrationCode, partialRegistrationCode
        )
    }
}

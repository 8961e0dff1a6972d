package mx.com.zaltavan.credit.di

/**
 * Consolida los módulos de la capa de datos para el proyecto.
 *
 */
 val creditDataModules = listOf(
    networkDataSourceModule,
    domainDataModule
)

package repository

import app.data.ApiService

/** The platform API as the DI definitions hand it out (ApiRepositoryDefinition, ScopedApiServiceDefinition). */
class ApiRepository(val api: ApiService)
